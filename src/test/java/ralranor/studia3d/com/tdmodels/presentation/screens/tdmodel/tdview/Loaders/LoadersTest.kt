/*
 * Each test builds the same 10 mm cube in one format and byte layout, feeds it to that format's
 * loader as a stream, and checks the resulting Model through assertCube; the last test feeds empty
 * or foreign bytes and expects an IOException. The corners here and CUBE_FACES from HomeTestBase
 * are the geometry that each format encodes.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Loaders

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ralranor.studia3d.com.tdmodels.presentation.screens.main.HomeTestBase.Companion.CUBE_FACES
import ralranor.studia3d.com.tdmodels.presentation.screens.main.HomeTestBase.Companion.cubeObj
import ralranor.studia3d.com.tdmodels.presentation.screens.main.HomeTestBase.Companion.cubeStl
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * What the loaders measure on a 10 mm cube (the app shows cm: 1 × 1 × 1, 1 cm³, 6 cm²) in each
 * format, and the files they refuse.
 */
class LoadersTest {

    /**
     * The same eight corners in the same order as HomeTestBase's cube, so CUBE_FACES indexes them.
     */
    private val corners = listOf(
        floatArrayOf(0f, 0f, 0f), floatArrayOf(10f, 0f, 0f), floatArrayOf(10f, 10f, 0f), floatArrayOf(0f, 10f, 0f),
        floatArrayOf(0f, 0f, 10f), floatArrayOf(10f, 0f, 10f), floatArrayOf(10f, 10f, 10f), floatArrayOf(0f, 10f, 10f))

    private fun assertCube(model: Model) {
        assertEquals(1.0f, model.volume)
        assertEquals(6.0f, model.square)
        // 10 mm on each axis reads as 1.0, the app's centimetres.
        assertEquals(listOf(1.0f, 1.0f, 1.0f), listOf(model.sizeX, model.sizeY, model.sizeZ))
        // 12 triangles × 3 = 36, so OBJ's six quads must each become two triangles; the cast also
        // needs each loader tested here to give a MeshModel.
        assertEquals(36, (model as MeshModel).vertexCount)
        // standing as printed (z up), fitted to 50 units: its lowest point 25 below the centre
        assertEquals(-25f, model.floorOffset, 1e-4f)
    }

    private fun stream(bytes: ByteArray) = ByteArrayInputStream(bytes)

    /** Binary STL: 80-byte header, count, then normal + 3 vertices + attribute per triangle. */
    private fun binaryStl(header: String, offsetX: Float = 0f): ByteArray {
        // 84 + 50 × 12 = 684 bytes: an 80-byte header and a 4-byte count, then 12 + 36 + 2 bytes
        // per triangle, little-endian as binary STL is.
        val buffer = ByteBuffer.allocate(84 + 50 * CUBE_FACES.size).order(ByteOrder.LITTLE_ENDIAN)
        // copyOf pads the header with zeros or cuts it to exactly 80 bytes.
        buffer.put(header.toByteArray().copyOf(80)).putInt(CUBE_FACES.size)
        for (face in CUBE_FACES) {
            repeat(3) { buffer.putFloat(0f) }
            // offsetX = 120 moves the cube to x 120–130, and assertCube still expects the same
            // sizes and 1 cm³.
            for (i in face) buffer.putFloat(corners[i][0] + offsetX).putFloat(corners[i][1]).putFloat(corners[i][2])
            buffer.putShort(0)
        }
        return buffer.array()
    }

    @Test
    fun stlAsciiAndBinary() {
        assertCube(StlModel(stream(cubeStl()), null))
        assertCube(StlModel(stream(binaryStl("cube")), null))
        // a binary file whose header happens to begin with "solid" is still read as binary
        assertCube(StlModel(stream(binaryStl("solid cube exported by a CAD system")), null))
        // the volume does not depend on where the model sits
        assertCube(StlModel(stream(binaryStl("moved", offsetX = 120f)), null))
    }

    @Test
    fun objWithQuadsAndNormals() {
        assertCube(ObjModel(stream(cubeObj()), null))
        // Each face is written as vertex//normal with the texture slot empty and 1-based indices,
        // e.g. the first triangle gives "f 1//1 3//1 2//1".
        val withNormals = "v 0 0 0\nv 10 0 0\nv 10 10 0\nv 0 10 0\nv 0 0 10\nv 10 0 10\nv 10 10 10\nv 0 10 10\nvn 0 0 1\n" +
            CUBE_FACES.joinToString("") { f -> "f " + f.joinToString(" ") { "${it + 1}//1" } + "\n" }
        assertCube(ObjModel(stream(withNormals.toByteArray()), null))
    }

    @Test
    fun plyAsciiAndBinary() {
        // One header for both bodies but for the format word: 8 vertices of float x, y, z and 12
        // faces with a uchar count and int indices.
        val header = { format: String ->
            "ply\nformat $format 1.0\ncomment a cube\nelement vertex 8\nproperty float x\nproperty float y\nproperty float z\n" +
                "element face 12\nproperty list uchar int vertex_indices\nend_header\n"
        }
        // PLY indices are 0-based, so faces go in as they stand, e.g. "3 0 2 1".
        val ascii = header("ascii") + corners.joinToString("") { "${it[0]} ${it[1]} ${it[2]}\n" } +
            CUBE_FACES.joinToString("") { "3 ${it[0]} ${it[1]} ${it[2]}\n" }
        assertCube(PlyModel(stream(ascii.toByteArray())))

        // 8 vertices × 12 bytes plus 12 faces × 13 bytes (1-byte count, three 4-byte ints) = 96 +
        // 156 = 252, the layout the header declares.
        val body = ByteBuffer.allocate(8 * 12 + 12 * 13).order(ByteOrder.LITTLE_ENDIAN)
        corners.forEach { body.putFloat(it[0]).putFloat(it[1]).putFloat(it[2]) }
        CUBE_FACES.forEach { f -> body.put(3.toByte()); f.forEach { body.putInt(it) } }
        // The binary body follows the header's last newline with nothing between.
        assertCube(PlyModel(stream(header("binary_little_endian").toByteArray() + body.array())))
    }

    @Test
    fun emptyAndForeignFilesAreRefused() {
        // Only the STL messages are checked word for word; the other loaders just have to throw
        // IOException.
        assertEquals("The file is empty", assertThrows(IOException::class.java) { StlModel(stream(ByteArray(0)), null) }.message)
        assertThrows(IOException::class.java) { ObjModel(stream(ByteArray(0)), null) }
        assertThrows(IOException::class.java) { PlyModel(stream(ByteArray(0))) }
        assertEquals("Not an STL file", assertThrows(IOException::class.java) {
            StlModel(stream("just some notes".toByteArray()), null)
        }.message)
        // The face names vertices 2 and 3, which the file never defines.
        assertThrows(IOException::class.java) { ObjModel(stream("v 0 0 0\nf 1 2 3\n".toByteArray()), null) }
        // Text without the ply header line is refused even though it starts like an ASCII STL.
        assertThrows(IOException::class.java) { PlyModel(stream("solid cube\nendsolid\n".toByteArray())) }
    }
}
